package chat.message;

import app.chat.image.MessageStatus;
import app.chat.image.MessageType;

import java.util.Date;

import DialogItems.BindContract;
import DialogItems.MessageBase;

/**
 * A chat message. kind starts as TEXT and status as NORMAL. markTyping, setImage and
 * setImageFailed change kind and return this, so calls can be chained.
 */
public class ChatMessage implements BindContract, MessageBase.BindArgs, MessageBase {

    public long id;
    public String text;
    public String senderName;
    public Date time;
    public Author sender;
    public int progress;
    public MessageType kind = MessageType.TEXT;
    public ImageInfo image;
    public MessageStatus status = MessageStatus.NORMAL;

    /**
     * Stamps the message with the time of construction.
     */
    public ChatMessage(long id, String msgId, Author sender, String text) {
        this(id, msgId, sender, text, new Date());
    }

    public ChatMessage(long id, String msgId, Author sender, String text, Date time) {
        this.id = id;
        this.msgId = msgId;
        this.text = text;
        this.senderName = sender == null ? null : sender.name;
        this.sender = sender;
        this.time = time;
    }

    /** The message's id: the server sid, or a local id while it is being sent. */
    public String msgId;

    public String getMsgId() { return msgId; }

    public String getMessageId() { return msgId; }

    public long getIndex() { return id; }

    /** The local path or URL of the attached image or file. */
    public String getFilePath() { return getImageUrl(); }

    /** Where a local attachment came from (1 camera, 2 gallery); null without one. */
    public Integer getContentType() {
        return image == null ? null : image.height;
    }

    /** The typing placeholder, shown with the given animation drawable. */
    public ChatMessage withImage(int typingDrawable) { return markTyping(typingDrawable); }

    public ChatMessage withImage(ImageInfo image, MessageStatus status) { return setImage(image, status); }

    public ChatMessage setMedia(ImageInfo media, MessageStatus status) { return setImage(media, status); }

    /** An attachment that is not an image: kept as a file message. */
    public ChatMessage withFile(ImageInfo file) {
        this.image = file;
        this.kind = MessageType.FILE;
        return this;
    }

    public void setMessageStatus(MessageStatus status) { setStatus(status); }

    /**
     * Switches kind to TYPING_MSG. text and sender stay as they were set.
     */
    public ChatMessage markTyping(int progress){
        this.progress = progress;
        this.kind = MessageType.TYPING_MSG;
        return this;
    }

    /**
     * Switches kind to IMAGE. status is set together with the image, so both change in one call.
     */
    public ChatMessage setImage(ImageInfo image, MessageStatus status) {
        this.image = image;
        this.kind = MessageType.IMAGE;
        this.status = status;
        return this;
    }
    /**
     * Same as setImage, with status fixed to ERROR.
     */
    public ChatMessage setImageFailed(ImageInfo image) {
        this.image = image;
        this.kind = MessageType.IMAGE;
        this.status = MessageStatus.ERROR;
        return this;
    }
    public void setStatus(MessageStatus status){
        this.status = status;
    }
    @Override
    public String getText() {
        return text;
    }

    @Override
    public Author getSender() {
        return sender;
    }

    @Override
    public String getSenderName() {
        return senderName;
    }

    @Override
    public Date getTime() {
        return time;
    }
    @Override
    public int getProgress() {
        return progress;
    }

    @Override
    public String getImageUrl() {
        // Returns null when no image has been set.
        return image == null ? null : image.url;
    }

    /**
     * Returns the image height. Requires image to be set, or this throws NullPointerException. It
     * returns 0 for images built without a height.
     */
    public int getImageSize() {
        return image.height;
    }
    public long getId(){
        return id;
    }
    @Override
    public MessageType getType() {
        return kind;
    }
    public MessageStatus getStatus(){
        return status;
    }

    /** Media picked on this device: its path, width and source (1 camera, 2 gallery). */
    public static class MediaPayload extends ImageInfo {
        public MediaPayload(String path, int width, int source) {
            super(path, width, source);
        }
    }

    /** The attached media: its path or URL, width and media type. */
    public static class ImageInfo {
        public String url;
        public int width;
        public int height;

        /**
         * height defaults to 0 when it is not given.
         */
        public ImageInfo(String url, int width) {
            this.url = url;
            this.width = width;
            this.height = 0;
        }
        public ImageInfo(String url, int width, int height) {
            this.url = url;
            this.width = width;
            this.height = height;
        }
    }
}
