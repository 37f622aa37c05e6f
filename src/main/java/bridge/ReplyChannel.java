package bridge;

/** Where a method call's answer goes. */
public interface ReplyChannel {
    void success(Object result);
}
