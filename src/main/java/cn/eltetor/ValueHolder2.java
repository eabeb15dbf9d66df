/*
 * Wraps one object; both string methods call its toString(), so a null value throws
 * NullPointerException there.
 */
package cn.eltetor;

public class ValueHolder2 {
    protected Object value;

    public ValueHolder2(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    public String getValueString() {
        return value.toString();
    }

    /**
     * @return 值的字符串形式
     */
    @Override
    public String toString() {
        return value.toString();
    }
}
