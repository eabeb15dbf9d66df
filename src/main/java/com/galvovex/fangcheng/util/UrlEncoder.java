/*
 * Percent-encodes a string for URLs in a chosen charset. A static BitSet lists the char codes that
 * are copied unchanged, and a space among them becomes '+'. Every run of other characters is
 * converted to bytes in the charset and written as %XX with uppercase hex. When no character
 * changed, the input string itself is returned.
 */
package com.galvovex.fangcheng.util;

import java.io.CharArrayWriter;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.IllegalCharsetNameException;
import java.nio.charset.UnsupportedCharsetException;
import java.util.BitSet;
import java.util.Objects;

public class UrlEncoder {
    final static int SPACE_CHAR = 32;

    /**
     * Indexed by char value; BitSet.get is false for any index never set, so every char above 255
     * is encoded.
     */
    static BitSet SAFE_CHARS  = new BitSet(256);

    private UrlEncoder() {
    }

    static {
        for (int i = 97; i <= 122; i++) {
            SAFE_CHARS.set(i);
        }
        for (int i = 65; i <= 90; i++) {
            SAFE_CHARS.set(i);
        }
        for (int i = 48; i <= 57; i++) {
            SAFE_CHARS.set(i);
        }
        SAFE_CHARS.set(32);
        SAFE_CHARS.set(45);
        SAFE_CHARS.set(95);
        SAFE_CHARS.set(46);
        SAFE_CHARS.set(42);

        SAFE_CHARS.set(58);
        SAFE_CHARS.set(47);
        SAFE_CHARS.set(63);
        SAFE_CHARS.set(59);
        SAFE_CHARS.set(38);
        SAFE_CHARS.set(61);
    }

    public static String encode(String s, String enc) throws UnsupportedEncodingException {
        StringBuffer out = new StringBuffer(s.length());
        CharArrayWriter charArrayWriter = new CharArrayWriter();
        Charset charset;
        // A null enc throws NullPointerException here, and an unknown or malformed charset name
        // becomes UnsupportedEncodingException; a null s fails earlier, at s.length().
        Objects.requireNonNull(enc, "charsetName");
        try {
            charset = Charset.forName(enc);
        } catch (IllegalCharsetNameException e) {
            throw new UnsupportedEncodingException(enc);
        } catch (UnsupportedCharsetException e) {
            throw new UnsupportedEncodingException(enc);
        }

        // Stays true only if every char was copied unchanged, which lets the method return s
        // without building a new string.
        boolean doneEncoding = true;
        for (int i = 0; i < s.length();) {
            char c = s.charAt(i);
            if (SAFE_CHARS.get(c)) {
                if (c == SPACE_CHAR) {
                    c = '+';
                    doneEncoding = false;
                }
                out.append(c);
                i++;
            } else {
                // Collects a whole run of unsafe chars so they are converted together; a high
                // surrogate followed by a low one is taken as a pair, so the charset sees the full
                // code point.
                do {
                    charArrayWriter.write(c);

                    if (c >= 0xD800 && c <= 0xDBFF) {
                        if ( (i+1) < s.length()) {
                            int d = s.charAt(i+1);
                            if (d >= 0xDC00 && d <= 0xDFFF) {
                                charArrayWriter.write(d);
                                i++;
                            }
                        }
                    }
                    i++;
                } while (i < s.length() && !SAFE_CHARS.get((c = s.charAt(i))));

                charArrayWriter.flush();
                String str = new String(charArrayWriter.toCharArray());
                byte[] ba = str.getBytes(charset);
                for (int j = 0; j < ba.length; j++) {
                    out.append('%');
                    // Masking after the shift drops sign extension, and letters from forDigit are
                    // lowercase, so they are shifted to uppercase: byte 0xE4 gives %E4.
                    char ch = Character.forDigit((ba[j] >> 4) & 0xF, 16);
                    if (Character.isLetter(ch)) {
                        ch -= 32;
                    }
                    out.append(ch);
                    ch = Character.forDigit(ba[j] & 0xF, 16);
                    if (Character.isLetter(ch)) {
                        ch -= 32;
                    }
                    out.append(ch);
                }
                charArrayWriter.reset();
                doneEncoding = false;
            }
        }
        return (doneEncoding) ? s : out.toString();
    }

}
