/*
 * Writes a readable dump of a jxl workbook's drawing group, meaning the Escher records shown by
 * EscherDisplay, to the given stream, followed by two blank lines. All of the work happens inside
 * the constructor.
 */
package cn.eltetor;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;

public class DrawingExporter {
    public DrawingExporter(jxl.Workbook sheet, OutputStream os,String encoding)
            throws IOException
    {
        // Only the exact name "UnicodeBig" is kept; null or any other value falls back to UTF8.
        if (encoding == null || !encoding.equals("UnicodeBig"))
            encoding = "UTF8";
        try
        {
            OutputStreamWriter osw = new OutputStreamWriter(os, encoding);
            BufferedWriter out = new BufferedWriter(osw);
            // The cast requires a workbook read by jxl's WorkbookParser; any other Workbook type
            // throws ClassCastException.
            jxl.biff.drawing.DrawingGroup drawingGroup = ((jxl.read.biff.WorkbookParser) sheet).getDrawingGroup();
            if (drawingGroup != null) {
                jxl.biff.drawing.EscherDisplay dec =
                        new jxl.biff.drawing.EscherDisplay(drawingGroup, out);
                dec.display();
            }
            out.newLine();
            out.newLine();

            out.flush();
            // Closing the buffered writer also closes the caller's stream os.
            out.close();
        }
        catch (UnsupportedEncodingException e)
        {
            System.err.println(e.toString());
        }
    }

}
