/*
 * Decodes an elliptic-curve public point from a stream for Bouncy Castle's KeyParser interface.
 * readKey reads the leading encoding byte and sizes a buffer from the field size of the stored
 * curve. It then reads the rest of the encoding and decodes the point, returning it wrapped in an
 * ItemWrapper together with the domain parameters.
 */
package cn.eltetor;

import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.AsymmetricKeyParameter;
import java.io.IOException;
import java.io.InputStream;

public class EcPointDecoder
            implements org.bouncycastle.crypto.KeyParser
        {

            private ECDomainParameters domainParams;

            public EcPointDecoder(ECDomainParameters domainParams)
            {
                this.domainParams = domainParams;
            }

            @Override
            public AsymmetricKeyParameter readKey(InputStream stream)
                    throws IOException
            {
                // the first byte is the point encoding: 2/3 compressed, 4/6/7 uncompressed or hybrid
                int encodingType = stream.read();
                AsymmetricKeyParameter result;
                // A zero first byte is rejected outright. A read of -1 at end of stream falls
                // through to the invalid-encoding error below.
                if (encodingType == 0)
                {
                    throw new IOException("Sender's public key invalid.");
                } else {
                    byte[] encoded;
                    if (encodingType != 2 && encodingType != 3)
                    {
                        if (encodingType != 4 && encodingType != 6 && encodingType != 7)
                        {
                            throw new IOException("Sender's public key has invalid point encoding 0x" + Integer.toString(encodingType, 16));
                        }

                        // Uncompressed and hybrid forms carry both coordinates. For a 256-bit
                        // field each takes (256+7)/8 = 32 bytes, so the buffer is 65 bytes
                        // including the prefix.
                        int fieldBytes = (domainParams.getCurve().getFieldSize() + 7) / 8;
                        encoded = new byte[fieldBytes * 2 + 1];
                    } else {
                        // Compressed forms 2 and 3 carry only x, so a 256-bit field gives 32 + 1 =
                        // 33 bytes.
                        int length = (domainParams.getCurve().getFieldSize() + 7) / 8 + 1;
                        encoded = new byte[length];
                    }

                    // The prefix byte already consumed from the stream is put back at index 0
                    // because decodePoint takes the whole encoding.
                    encoded[0] = (byte)encodingType;
                    org.bouncycastle.util.io.Streams.readFully(stream, encoded, 1, encoded.length - 1);
                    result = new ItemWrapper(domainParams.getCurve().decodePoint(encoded), domainParams);
                }
                return result;
            }
        }
