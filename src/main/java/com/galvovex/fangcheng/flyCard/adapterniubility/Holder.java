/*
 * Empty marker type that bounds BeanAdapter's holder type parameter.
 */
package com.galvovex.fangcheng.flyCard.adapterniubility;

public interface Holder {
}
