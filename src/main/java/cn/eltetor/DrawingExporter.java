package cn.eltetor;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;

public class DrawingExporter {
    public DrawingExporter(jxl.x sheet, OutputStream os,String encoding)
            throws IOException
    {
        // Any encoding other than exactly "UnicodeBig", including null, becomes UTF8.
        if (encoding == null || !encoding.equals("UnicodeBig"))
            encoding = "UTF8";
        try
        {
            OutputStreamWriter osw = new OutputStreamWriter(os, encoding);
            BufferedWriter out = new BufferedWriter(osw);
            jxl.biff.drawing.u drawingGroup = ((jxl.read.biff.f2) sheet).O();
            // With no drawing group, the output is just two line breaks.
            if (drawingGroup != null) {
                jxl.biff.drawing.y dec =
                        new jxl.biff.drawing.y(drawingGroup, out);
                dec.a();
            }
            out.newLine();
            out.newLine();

            out.flush();
            // Closing the writer also closes os.
            out.close();
        }
        catch (UnsupportedEncodingException e)
        {
            // An encoding error is only printed, and the constructor returns normally.
            System.err.println(e.toString());
        }
    }

}
