package cn.eltetor;

/**
 * Receives the raw JSON of the recommended subscription columns.
 */
public interface RecSubColumnsView {
    void getRecSubColumns(String data);
}
