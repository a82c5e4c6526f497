package start;

import android.nfc.TagLostException;
import android.nfc.tech.IsoDep;

import java.io.IOException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowIsoDep;

/** Robolectric's IsoDep shadow as a card: it refuses a missing command as the NFC service does, and once removed it is a lost tag. */
@Implements(IsoDep.class)
public class Card extends ShadowIsoDep {
    public boolean removed;

    @Implementation
    @Override
    protected byte[] transceive(byte[] data) throws IOException {
        if (removed) {
            throw new TagLostException("Tag was lost.");
        }
        if (data == null) {
            throw new IOException("Transceive failed");
        }
        return super.transceive(data);
    }
}
