package cn.eltetor;

/**
 * A range of text, start inclusive and end exclusive.
 */
class SpanRange {
    int start;
    int end;
}
