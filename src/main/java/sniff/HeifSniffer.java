/*
 * Each successful peek moves the peek position forward, so the checks walk the stream box by box
 * from its start. The first box must have type FTYP and list a HEIF brand. Then, for motion photos
 * only, later top-level boxes are skipped until one has type MPVD. A parse exception counts as no
 * match.
 */
package sniff;

import java.nio.charset.StandardCharsets;

import bytes.ByteReader;
import extractor.DefaultStreamInput;
import media.MediaParseException;

/**
 * Tells a HEIF stream by its leading 'ftyp' box and a HEIF brand ('heic', 'heix', 'mif1' or
 * 'msf1'). A motion photo must also hold an 'mpvd' box among its top-level boxes. Only peeks.
 */
public final class HeifSniffer {

    private static final int FTYP = 0x66747970;
    private static final int MPVD = 0x6D707664;

    private HeifSniffer() {
    }

    public static boolean sniff(DefaultStreamInput input, boolean motionPhoto) {
        try {
            ByteReader header = new ByteReader(16);
            // The 8-byte box header is a 32-bit size followed by a 32-bit type; end of input here
            // means no match.
            if (!input.peekFully(header.data, 0, 8, true)) return false;
            header.setPosition(0);
            long size = header.readUnsignedInt();
            // Below 12 bytes the box cannot hold its header plus one 4-byte brand.
            if (header.readInt() != FTYP || size < 12) return false;
            // The body after the header; for example, size 24 gives 16 bytes.
            byte[] body = new byte[(int) size - 8];
            input.peekFully(body, 0, body.length, false);
            boolean heif = false;
            for (int i = 0; i + 4 <= body.length; i += 4) {
                String brand = new String(body, i, 4, StandardCharsets.ISO_8859_1);
                // Offset 4 is skipped because in the ftyp layout it holds the minor version, not a
                // brand; a 16-byte body is checked at 0, 8 and 12.
                heif |= i != 4 && (brand.equals("heic") || brand.equals("heix") || brand.equals("mif1") || brand.equals("msf1"));
            }
            // The answer is final without a HEIF brand, or when no motion photo check is asked
            // for.
            if (!heif || !motionPhoto) return heif;
            while (input.peekFully(header.data, 0, 8, true)) {
                header.setPosition(0);
                size = header.readUnsignedInt();
                if (header.readInt() == MPVD) return true;
                // Size 1 means a 64-bit size follows; taking 8 off makes the skip cover only what
                // comes after the 16 header bytes, so 100 becomes 92 and 84 bytes are skipped.
                if (size == 1 && input.peekFully(header.data, 8, 8, true)) size = header.readUnsignedLong() - 8;
                // A box smaller than its own 8-byte header would make the skip length negative.
                if (size < 8) return false;
                input.peekFully(new byte[(int) size - 8], 0, (int) size - 8, false);
            }
            return false;
        } catch (MediaParseException e) {
            return false;
        } finally {
            // Runs on every exit, so the caller reads the input again from its start.
            input.resetPeekPosition();
        }
    }
}
