/*
 * Marker interface that adds no members to BaseView.
 */
package cn.eltetor;

public interface AppConfigProvider extends BaseView {
}
