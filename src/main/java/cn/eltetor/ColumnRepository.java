package cn.eltetor;

public class ColumnRepository {
}
