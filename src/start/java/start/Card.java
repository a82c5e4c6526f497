package start;

import android.nfc.TagLostException;
import android.nfc.tech.IsoDep;

import java.io.IOException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowIsoDep;

/** Robolectric's IsoDep shadow as a card: it refuses a missing command as the NFC service does, and once removed it is a lost tag. */
@Implements(IsoDep.class)
public class Card extends ShadowIsoDep {
    /**
     * Set by the Session remove command. It is per card, unlike leavesAtOnce.
     */
    public boolean removed;
    // The next card tapped leaves the field before the app connects to it.
    public static boolean leavesAtOnce;

    /**
     * Robolectric runs this between tests, so the static flag does not carry into the next test.
     */
    @Resetter
    public static void reset() {
        leavesAtOnce = false;
    }

    @Implementation
    @Override
    protected void connect() throws IOException {
        // TagLostException is an IOException, thrown here before the shadow records a connection.
        if (leavesAtOnce) {
            throw new TagLostException("Tag was lost.");
        }
        super.connect();
    }

    @Implementation
    @Override
    protected byte[] transceive(byte[] data) throws IOException {
        // Removal is checked first, so a removed card reports a lost tag even for a null command.
        if (removed) {
            throw new TagLostException("Tag was lost.");
        }
        if (data == null) {
            throw new IOException("Transceive failed");
        }
        return super.transceive(data);
    }
}
