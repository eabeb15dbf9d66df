package com.galvovex.fangcheng.digital.epaper.bean;

import java.io.Serializable;

/**
 * One article on an e-paper page: its id, title, content url and version.
 */
public class EPaperPerResponse implements Serializable {
    public int id;
    public String title;
    public String curl;
    public String version;
}
