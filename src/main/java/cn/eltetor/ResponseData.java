package cn.eltetor;

import java.io.Serializable;

/**
 * The data part of the statistics server's reply to an upload; callers only need to know it came.
 */
public class ResponseData implements Serializable {
}
