package dormerix.system;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import javax.microedition.rms.RecordStoreException;

/**
 * A record store that holds one record, read and written as a data stream.
 */
public final class RecordStore
{
    private javax.microedition.rms.RecordStore store;
    private ByteArrayOutputStream bytes;

    private RecordStore(javax.microedition.rms.RecordStore store)
    {
        this.store = store;
    }

    // Null when the store is missing or cannot be opened.
    public static RecordStore open(String name)
    {
        return open(name, false);
    }

    // Creates the store when it is missing.
    public static RecordStore openForWrite(String name)
    {
        return open(name, true);
    }

    private static RecordStore open(String name, boolean create)
    {
        try
        {
            return new RecordStore(javax.microedition.rms.RecordStore.openRecordStore(name, create));
        }
        catch (RecordStoreException e)
        {
            return null;
        }
    }

    // The record as a data stream, or null when the store has none.
    public DataInputStream getInputStream() throws RecordStoreException
    {
        // Only record 1 is used: the first record added to a new store gets id 1.
        if (store.getNumRecords() == 0)
            return null;
        return new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
    }

    // What is written here becomes the record when the store is closed.
    public DataOutputStream getOutputStream()
    {
        // Each call starts a fresh buffer; only the last one's bytes are written on close.
        bytes = new ByteArrayOutputStream();
        return new DataOutputStream(bytes);
    }

    public void close() throws IOException
    {
        try
        {
            try
            {
                // Without getOutputStream, close only closes the store.
                if (bytes != null)
                {
                    byte[] data = bytes.toByteArray();
                    // An empty store gets the record added; otherwise record 1 is overwritten.
                    if (store.getNumRecords() == 0)
                        store.addRecord(data, 0, data.length);
                    else
                        store.setRecord(1, data, 0, data.length);
                }
            }
            finally
            {
                // Closed even when the write throws.
                store.closeRecordStore();
            }
        }
        catch (RecordStoreException e)
        {
            // Only the message of the RecordStoreException is kept.
            throw new IOException(e.getMessage());
        }
    }
}
