package cn.eltetor;

/**
 * Receives the raw JSON of the recommended subscription columns.
 */
public interface StatusView {
    void getRecSubColumns(String data);
}
