/*
 * Holds one shared MessageSender, started on its own thread when this class first loads.
 */
package com.wa.framework.common.comet;

public class MessageManager {
    public static MessageSender messageSender;
    static{
        messageSender=new MessageSender();
        new Thread(messageSender).start();
    }
}
