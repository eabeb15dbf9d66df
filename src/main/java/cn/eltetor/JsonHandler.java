package cn.eltetor;

/**
 * Answers a request given as JSON text with a JSON result string.
 */
public interface JsonHandler {
    String handle(String params);
}
