/*
 * Callback contract for code that receives an Android Message.
 */
package cn.eltetor;

import android.os.Message;

interface MessageHandler
{
	void handleMessage(Message msg);
}
