package com.tordaria.ingosdk.android.http.json.model;

/** One client log line sent to the server. */
public class ClientLogMessage implements java.io.Serializable {
    public String sessionId;
    public String className;
    public String level;
    public String message;
    public String exception;
}
