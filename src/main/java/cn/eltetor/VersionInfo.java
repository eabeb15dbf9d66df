/*
 * Returns a fixed version string and prints it when run from the command line.
 */
package cn.eltetor;

public class VersionInfo
{
    private VersionInfo()
    {
    }

    public static void main(String[] args)
    {
        System.out.println(getVersion());
    }

    public static String getVersion()
    {
        return "4.12";
    }
}
