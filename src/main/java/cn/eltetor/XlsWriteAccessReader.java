/*
 * Opens an Excel workbook with the jxl library and scans its BIFF records for the write-access
 * record. It prints that record's text to standard output, or a warning to standard error if there
 * is none. All reading happens inside the constructor, before the finally block closes the input
 * stream.
 */
package cn.eltetor;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import jxl.WorkbookSettings;
import jxl.biff.StringHelper;
import jxl.biff.Type;
import jxl.read.biff.BiffException;
import jxl.read.biff.BiffRecordReader;
import jxl.read.biff.Record;

class XlsWriteAccessReader {

    private BiffRecordReader biffReader;

    public XlsWriteAccessReader(File inputWorkbook)
            throws IOException, BiffException {
        // Open the file
        WorkbookSettings ws = new WorkbookSettings();
        FileInputStream fis = new FileInputStream(inputWorkbook);
        try {
            jxl.read.biff.File ccd =
                    new jxl.read.biff.File(fis, ws);
            biffReader = new BiffRecordReader(ccd);

            printWriteAccess(ws);
        } finally {
            fis.close();
        }
    }

    private void printWriteAccess(WorkbookSettings ws)
            throws IOException {
        boolean wafound = false;
        Record ba = null;
        // Stops at the first write-access record, so ba then holds it. If none is found, ba is the
        // last record or null and is never used.
        while (biffReader.hasNext() && !wafound) {
            ba = biffReader.next();

            if (ba.getType() == Type.WRITEACCESS) {
                wafound = true;
            }
        }

        if (!wafound) {
            System.err.println("Warning:  could not find write access record");
            return;
        }


        byte[] data = ba.getData();
        // Decodes the whole record payload, from offset 0, as a string using the workbook
        // settings.
        String s = StringHelper.getString(data, data.length, 0, ws);
        System.out.println(s);
        return;
    }
}
