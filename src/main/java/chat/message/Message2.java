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
public class Message2 implements BindContract, MessageBase.BindArgs, MessageBase {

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
    public Message2(long id, String text, Author sender, String senderName) {
        this(id, text, sender, senderName, new Date());
    }

    public Message2(long id, String text, Author sender, String senderName, Date time) {
        this.id = id;
        this.text = text;
        this.senderName = senderName;
        this.sender = sender;
        this.time = time;
    }

    /**
     * Switches kind to TYPING_MSG. text and sender stay as they were set.
     */
    public Message2 markTyping(int progress){
        this.progress = progress;
        this.kind = MessageType.TYPING_MSG;
        return this;
    }

    /**
     * Switches kind to IMAGE. status is set together with the image, so both change in one call.
     */
    public Message2 setImage(ImageInfo image, MessageStatus status) {
        this.image = image;
        this.kind = MessageType.IMAGE;
        this.status = status;
        return this;
    }
    /**
     * Same as setImage, with status fixed to ERROR.
     */
    public Message2 setImageFailed(ImageInfo image) {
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
