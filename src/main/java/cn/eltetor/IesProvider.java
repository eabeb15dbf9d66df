/*
 * Registers the IES and ECIES AlgorithmParameters names with a Bouncy Castle configurable
 * provider.
 */
package cn.eltetor;

public class IesProvider
{
    private static final String IES_PACKAGE_PREFIX = "org.bouncycastle.jcajce.provider.asymmetric.ies.";

    public static class IesProviderRegistration extends org.bouncycastle.jcajce.provider.util.AlgorithmProvider
    {
        @Override
        public void configure(org.bouncycastle.jcajce.provider.config.ConfigurableProvider conf)
        {
            // Both names map to the same parameters SPI class, so either lookup yields the same
            // implementation.
            conf.addAlgorithm("AlgorithmParameters.IES", "org.bouncycastle.jcajce.provider.asymmetric.ies.AlgorithmParametersSpi");
            conf.addAlgorithm("AlgorithmParameters.ECIES", "org.bouncycastle.jcajce.provider.asymmetric.ies.AlgorithmParametersSpi");
        }
    }
}
