package app.notice.event;

/** Fragment-component entry that injects NoticeFragment. */
public interface EventListener {
    void inject(NoticeFragment fragment);
}
