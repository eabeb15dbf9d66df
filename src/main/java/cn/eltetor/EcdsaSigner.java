package cn.eltetor;

import java.math.BigInteger;
import java.security.SecureRandom;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.CryptoServicesRegistrar;
import org.bouncycastle.crypto.DSAExt;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.math.ec.ECAlgorithms;
import org.bouncycastle.math.ec.ECConstants;
import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.math.ec.ECFieldElement;
import org.bouncycastle.math.ec.ECMultiplier;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.math.ec.FixedPointCombMultiplier;

/**
 * 椭圆曲线数字签名算法（Elliptic Curve Digital Signature Algorithm，ECDSA）
 **/
public class EcdsaSigner
    implements ECConstants, DSAExt
{
    private final KeyAgreementEngine kCalculator;

    private ECKeyParameters privateKey;
    private SecureRandom random;

    public EcdsaSigner()
    {
        this.kCalculator = new RandomKeyAgreementEngine();
    }

    public EcdsaSigner(KeyAgreementEngine kCalculator)
    {
        this.kCalculator = kCalculator;
    }

    // Initialise for signing or verification.
    @Override
    public void init(boolean forSigning, CipherParameters param)
    {
        SecureRandom providedRandom = null;

        if (forSigning)
        {
            if (param instanceof ParametersWithRandom)
            {
                ParametersWithRandom rParam = (ParametersWithRandom)param;

                // When signing, the key may come wrapped together with a SecureRandom. When
                // verifying, param must be an ECPublicKeyParameters, and privateKey then holds that public
                // key.
                this.privateKey = (ECPrivateKeyParameters)rParam.getParameters();//只是将其设置为了初始化了私钥的参数
                providedRandom = rParam.getRandom();
            }
            else
            {
                this.privateKey = (ECPrivateKeyParameters)param;
            }
        }
        else
        {
            this.privateKey = (ECPublicKeyParameters)param;
        }

        // A random source is kept only for signing with a non-deterministic k calculator. In every
        // other case random stays null.
        this.random = prepareRandom(forSigning && !kCalculator.isReady(), providedRandom);
    }

    // Generate a signature for the given message
    @Override
    public BigInteger[] generateSignature(byte[] message)
    {
        // Requires init(true, ...) first, or the cast to ECPrivateKeyParameters below fails.
        ECDomainParameters ecParams = privateKey.getParameters();
        //获得椭圆曲线的阶
        BigInteger n = ecParams.getN();
        //信息摘要的E，用于后面生成数字签名的
        BigInteger e = calculateE(n, message);
        //获得初始化时私钥的值，用于后面生成数字签名使用的
        BigInteger d = ((ECPrivateKeyParameters)privateKey).getD();

        if (kCalculator.isReady())
        {
            //确定性生成k值时，用私钥和消息初始化
            kCalculator.verify(n, d, message);
        }
        else
        {
            //随机数的初始化
            kCalculator.initialize(n, random);
        }
        //椭圆曲线乘法运算继承类，用于乘法运算的
        ECMultiplier basePointMultiplier = createBasePointMultiplier();

        // Each pass draws a new k until both r and s are non-zero. Small example: n=7, k=3, e=4,
        // d=2, r=5 gives k⁻¹=5 and s=5·(4+10) mod 7=0, so that pass is retried.
        do // Generate s value
        {
            BigInteger k = kCalculator.getValue(); //随机数get.

            //椭圆曲线的基点G和k相乘得到椭圆曲线的一个点
            BigInteger r = basePointMultiplier.multiply(ecParams.getG(), k).normalize().getAffineXCoord().toBigInteger().mod(n);//将点的第一个参数mod上椭圆曲线的阶。得到第一个参数.
            if (r.equals(ECConstants.ZERO))//如果第一个参数是0。就重新生成
            {
                continue;
            }

            BigInteger s = k.modInverse(n).multiply(e.add(d.multiply(r))).mod(n);    //生成第二个参数的值
            if (s.equals(ECConstants.ZERO))    //如果是0 就重新生成
            {
                continue;
            }

            BigInteger[] res = new BigInteger[2];

            res[0] = r;
            res[1] = s;

            return res;
        }
        while (true);

    }

    // Verify a signature for the given message
    @Override
    public boolean verifySignature(byte[] message, BigInteger r, BigInteger s)
    {
        //获取到椭圆曲线的参数
        ECDomainParameters ecParams = privateKey.getParameters();
        //n是椭圆曲线的阶
        BigInteger n = ecParams.getN();
        //信息摘要的E，用于后面验证数字签名的
        BigInteger e = calculateE(n, message);

        //判断签名的两个参数是否都在[1, n)范围内
        if (r.compareTo(ECConstants.ONE) < 0
            || r.compareTo(n) >= 0
            || s.compareTo(ECConstants.ONE) < 0
            || s.compareTo(n) >= 0)
        {
            return false;
        }
        //s'=s^-1 mod n
        BigInteger sInv = s.modInverse(n);

        BigInteger u1 = e.multiply(sInv).mod(n);//u1=e*s^-1 mod n
        BigInteger u2 = r.multiply(sInv).mod(n);//u2=r*s^-1 mod n
        //u1*G + u2*Q
        ECPoint p = ECAlgorithms.sumOfTwoMultiplies(ecParams.getG(), u1, ((ECPublicKeyParameters)privateKey).getQ(), u2);
        if (p.isInfinity())//判断是否是无限远点，如果是无限远点就证明是无效的签名
        {
            return false;
        }

        //取点所在的曲线
        ECCurve c = p.getCurve();

        if (c != null)
        {   //获得曲线的余因子
            BigInteger cofactor = c.getCofactor();
            // The fast path compares X without normalizing: r·Z (or r·Z²) is checked against the
            // stored X. The affine x may be r, r+n, r+2n… while that is still a field element, so
            // each candidate is tried. It runs only for a known cofactor no larger than
            // EIGHT.
            if (cofactor != null && cofactor.compareTo(ECConstants.EIGHT) <= 0)
            {   //按曲线的坐标系取分母，用于不做归一化直接比较X坐标
                ECFieldElement pIV = selectPoint(c.getCoordinateSystem(), p);
                if (pIV != null && !pIV.isZero())
                {
                    ECFieldElement xCoord = p.getXCoord();

                    BigInteger k = r;
                    while (c.isValidFieldElement(k))
                    {
                        if (c.fromBigInteger(k).multiply(pIV).equals(xCoord))
                        {
                            return true;
                        }

                        k = k.add(n);
                    }
                    return false;
                }
            }
        }
        //判断点的X坐标 mod n 是否等于签名的第一个参数
        return p.normalize().getAffineXCoord().toBigInteger().mod(n).equals(r);
    }

    //把消息摘要截断为不超过n的位数后转为整数
    protected BigInteger calculateE(BigInteger n, byte[] message)
    {
        // Keeps only the leftmost bits of the digest, as many as n has. Example: a 256-bit n and a
        // 64-byte message shift right by 512-256=256 bits, while a 32-byte message is used
        // unchanged. The result may still be n or more; later steps reduce it mod n.
        int log2n = n.bitLength();
        int messageBitLength = message.length * 8;

        BigInteger e = new BigInteger(1, message);
        if (log2n < messageBitLength)
        {
            e = e.shiftRight(messageBitLength - log2n);
        }
        return e;
    }

    protected ECMultiplier createBasePointMultiplier()
    {
        return new FixedPointCombMultiplier();
    }

    // 按曲线坐标系选取比较X坐标时所用的分母，不支持的坐标系返回null
    protected ECFieldElement selectPoint(int expectedCurveCoord, ECPoint point)
    {
        // Returns Z or Z² depending on the coordinate-system code. Unknown codes give null, which
        // sends verifySignature to the normalized comparison.
        switch (expectedCurveCoord)
        {
        case 1:
        case 6:
        case 7:
            return point.getZCoord(0);
        case 2:
        case 3:
        case 4:
            return point.getZCoord(0).square();
        default:
            return null;
        }
    }

    protected SecureRandom prepareRandom(boolean needed, SecureRandom provided)
    {
        // Usually 'k' is generated securely by using an approved Random Bit Generator (RBG).
        // But when the signature is deterministic, the nonce 'k' is instead generated
        // by using an algorithm "that produces the same result each time it is performed".
        return !needed ? null : (provided != null) ? provided : CryptoServicesRegistrar.getSecureRandom();
    }

    @Override
    public BigInteger getOrder() {
        // Valid only after init, since privateKey is set there.
        return privateKey.getParameters().getN();
    }

}
