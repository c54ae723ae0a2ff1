// Stand-in for the Umeng push SDK's message: the field the app reads.
package com.umeng.message.entity;

public class UMessage {

    public String custom;
}
