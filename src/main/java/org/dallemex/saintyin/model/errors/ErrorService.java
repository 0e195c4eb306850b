/*
 * Serialises every stored error into an indented XML string for export, reading them through an
 * ErrorDao that must be set with setErrorDao before getErrorDumpString is called. The document has
 * an error_dump root with version and generation-date attributes, one application_errors element,
 * and an error element per row with id and date attributes, a message child and an optional extra
 * child. Any exception while building is caught and turned into a message string instead of being
 * thrown.
 */
package org.dallemex.saintyin.model.errors;

import java.io.StringWriter;
import java.io.Writer;
import java.util.Date;

import org.dallemex.saintyin.util.DateUtil;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

public class ErrorService {
    private ErrorDao errorDao;

    public ErrorDao getErrorDao() {
        return errorDao;
    }

    public void setErrorDao(ErrorDao errorDao) {
        this.errorDao = errorDao;
    }

    public String getErrorDumpString() {
        Writer out = new StringWriter();
        String s;
        try {
            XmlPullParserFactory parserFactory = XmlPullParserFactory.newInstance();
            XmlSerializer serializer = parserFactory.newSerializer();
            serializer.setOutput(out);
            // This xmlpull feature turns on line breaks and indentation in the output.
            serializer.setFeature("http://xmlpull.org/v1/doc/features.html#indent-output", true);
            serializer.startDocument("UTF-8", null);
            serializer.startTag(null, "error_dump");
            serializer.attribute(null, "version", "1");
            serializer.attribute(null, "date", DateUtil.formatLong(new Date()));
            serializer.startTag(null, ErrorDao.ERROR_TABLE);
            for (AppError ae : errorDao.getAll()) {
                serializer.startTag(null, "error");
                serializer.attribute(null, "id", String.valueOf(ae.getId()));
                serializer.attribute(null, "date", DateUtil.formatSimple(ae.getDate()));
                serializer.startTag(null, "message");
                serializer.text(ae.getMessage());
                serializer.endTag(null, "message");
                if (ae.getExtra() != null) {
                    serializer.startTag(null, "extra");
                    serializer.text(ae.getExtra());
                    serializer.endTag(null, "extra");
                }
                serializer.endTag(null, "error");
            }
            serializer.endTag(null, ErrorDao.ERROR_TABLE);
            serializer.endTag(null, "error_dump");
            serializer.endDocument();
            s = out.toString();
        } catch (Exception e) {
            s = "Could not create error dump: " + e;
        }
        return s;
    }
}
