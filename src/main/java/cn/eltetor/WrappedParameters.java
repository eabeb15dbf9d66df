package cn.eltetor;

public class WrappedParameters
            implements org.bouncycastle.crypto.j
        {
            private org.bouncycastle.crypto.j parameters;
            private byte[] iv;

            public WrappedParameters(org.bouncycastle.crypto.j parameters, byte[] iv)
            {
                this.parameters = parameters;
                this.iv = iv;
            }

            public byte[] getIv()
            {
                return iv;
            }

            public org.bouncycastle.crypto.j getParameters()
            {
                return parameters;
            }
        }
