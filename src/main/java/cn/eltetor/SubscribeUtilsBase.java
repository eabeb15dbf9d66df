package cn.eltetor;

/**
 * Parts of the SubscribeUtils file facade; the facade inherits what is declared here.
 */
public class SubscribeUtilsBase {
    SubscribeUtilsBase() {
    }
}
