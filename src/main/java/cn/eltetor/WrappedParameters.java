/*
 * Pairs Bouncy Castle cipher parameters with an IV byte array so both travel as one
 * CipherParameters. The array reference is stored and returned as given, without copying.
 */
package cn.eltetor;

public class WrappedParameters
            implements org.bouncycastle.crypto.CipherParameters
        {
            private org.bouncycastle.crypto.CipherParameters parameters;
            private byte[] iv;

            public WrappedParameters(org.bouncycastle.crypto.CipherParameters parameters, byte[] iv)
            {
                this.parameters = parameters;
                this.iv = iv;
            }

            public byte[] getIv()
            {
                return iv;
            }

            public org.bouncycastle.crypto.CipherParameters getParameters()
            {
                return parameters;
            }
        }
