package com.galvovex.fangcheng.core.bean;

import java.io.Serializable;

/**
 * Base of the beans the app posts as JSON; Serializable so they can travel in an Intent.
 */
public class BaseBean implements Serializable {
}
