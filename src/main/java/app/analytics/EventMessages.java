/*
 * Defines fixed analytics log texts, each joining Chinese text written as Unicode escapes with the
 * string y_2.x returns for a numeric key; all ten EVENT_MESSAGE texts use key "66946". Every value
 * comes from a method call, so none is a compile-time constant and callers read these fields at
 * run time. The first read runs class initialization: the inline EVENT_MESSAGE initializers first,
 * then the static block, both in source order. If y_2.x throws during that run, the class fails to
 * initialize and every later access to it fails as well.
 */
package app.analytics;

import androidx.activity.y_2;

/**
 * 统计提示信息，用于记录日志或异常时输出信息
 */
public final class EventMessages {

    /*
     * onEvent接口参数相关
     */
    /**
     * onEvent接口传入事件属性集合参数不能为null
     */
    public static final String EVENT_MESSAGE_1 = "\u4e8b\u4ef6\u5c5e\u6027\u96c6\u5408\u53c2\u6570\u4e3a\u7a7a|onEvent\u63a5\u53e3\u5fc5\u987b\u4f20\u5165\u975e\u7a7a\u7684\u5c5e\u6027\u96c6\u5408\u3002\u8be6\u89c1\u95ee\u9898\u94fe\u63a5 " + y_2.x("66946");

    /**
     * onEvent接口传入的事件id不能使用保留字
     */
    public static final String EVENT_MESSAGE_2 = "\u4e8b\u4ef6ID\u548c\u4fdd\u7559\u5b57\u51b2\u7a81|onEvent\u63a5\u53e3\u4f20\u5165\u7684\u4e8b\u4ef6ID\u4e0d\u80fd\u548c\u4fdd\u7559\u5b57\u51b2\u7a81\u3002\u8be6\u89c1\u95ee\u9898\u94fe\u63a5 " + y_2.x("66946");

    /**
     * onEvent接口传入的事件id不能null或者为空字符串
     */
    public static final String EVENT_MESSAGE_3 = "\u4e8b\u4ef6ID\u4e3anull\u6216\u8005\u4e3a\u7a7a\u5b57\u7b26\u4e32|onEvent\u63a5\u53e3\u4f20\u5165\u7684\u4e8b\u4ef6ID\u4e0d\u80fd\u4e3anull\uff0c\u4e5f\u4e0d\u80fd\u4e3a\u7a7a\u5b57\u7b26\u4e32\u3002\u8be6\u89c1\u95ee\u9898\u94fe\u63a5 " + y_2.x("66946");

    /**
     * 事件属性集合map必须添加K-V值
     */
    public static final String EVENT_MESSAGE_4 = "\u4e8b\u4ef6\u5c5e\u6027\u96c6\u5408map\u6ca1\u6709\u52a0\u5165K-V\u503c|\u4e8b\u4ef6\u5c5e\u6027\u96c6\u5408\u53c2\u6570map\u5fc5\u987b\u6dfb\u52a0K-V\u503c\u3002\u8be6\u89c1\u95ee\u9898\u94fe\u63a5 " + y_2.x("66946");

    /**
     * 事件属性集合map中key值不能和保留字相同
     */
    public static final String EVENT_MESSAGE_5 = "\u4e8b\u4ef6\u5c5e\u6027\u96c6\u5408map\u4e2dkey\u503c\u548c\u4fdd\u7559\u5b57\u51b2\u7a81|" +
            "\u4e8b\u4ef6\u5c5e\u6027\u96c6\u5408map\u4e2dkey\u503c\u4e0d\u80fd\u548c\u4fdd\u7559\u5b57\u51b2\u7a81\u3002\u8be6\u89c1\u95ee\u9898\u94fe\u63a5 " + y_2.x("66946");

    /**
     * 事件ID不能为null、空串，且长度不能超过128个字符
     */
    public static final String EVENT_MESSAGE_6 = "\u4e8b\u4ef6ID\u4e3anull\u6216\u8005\u957f\u5ea6\u8d85\u8fc7\u9650\u5236|\u4e8b\u4ef6ID\u4e0d\u80fd\u4e3anull\u3001\u7a7a\u4e32\uff0c" +
            "\u4e14\u957f\u5ea6\u4e0d\u80fd\u8d85\u8fc7128\u4e2a\u5b57\u7b26\u3002\u8be6\u89c1\u95ee\u9898\u94fe\u63a5 " + y_2.x("66946");

    /**
     * 事件属性集合参数为null或者事件属性集合map中没有K-V值
     */
    public static final String EVENT_MESSAGE_7 = "\u4e8b\u4ef6\u5c5e\u6027\u96c6\u5408\u53c2\u6570\u4e3a\u7a7a\u6216\u8005\u4e8b\u4ef6\u5c5e\u6027\u96c6\u5408map\u6ca1\u6709\u52a0\u5165K-V\u503c|\u4e8b\u4ef6\u5c5e\u6027\u96c6\u5408\u53c2\u6570map\u5fc5\u987b\u6dfb\u52a0K-V\u503c\u3002\u8be6\u89c1\u95ee\u9898\u94fe\u63a5 "
            + y_2.x("66946");

    /**
     * 事件属性集合map中key值不能为null
     */
    public static final String EVENT_MESSAGE_8 = "\u4e8b\u4ef6\u5c5e\u6027\u96c6\u5408map\u4e2dkey\u4e3anull|\u4e8b\u4ef6\u5c5e\u6027\u96c6\u5408\u53c2\u6570map\u4e2dkey\u4e0d\u80fd\u4e3anull\u3002\u8be6\u89c1\u95ee\u9898\u94fe\u63a5 "
            + y_2.x("66946");

    /**
     * 事件属性集合map中value值不能为null
     */
    public static final String EVENT_MESSAGE_9 = "\u4e8b\u4ef6\u5c5e\u6027\u96c6\u5408map\u4e2dvalue\u4e3anull|\u4e8b\u4ef6\u5c5e\u6027\u96c6\u5408\u53c2\u6570map\u4e2dvalue\u4e0d\u80fd\u4e3anull\u3002\u8be6\u89c1\u95ee\u9898\u94fe\u63a5 "
            + y_2.x("66946");

    /**
     * 事件属性集合map中字符串value长度不能超过256个字符
     */
    public static final String EVENT_MESSAGE_10 = "\u4e8b\u4ef6\u5c5e\u6027\u96c6\u5408map\u4e2dvalue\u957f\u5ea6\u8d85\u8fc7\u9650\u5236|" +
            "\u4e8b\u4ef6\u5c5e\u6027\u96c6\u5408\u53c2\u6570map\u4e2dvalue\u5982\u679c\u4e3a\u5b57\u7b26\u4e32\u65f6\uff0c\u5176\u957f\u5ea6\u4e0d\u80fd\u8d85\u8fc7256\u4e2a\u5b57\u7b26" + "\u3002\u8be6\u89c1\u95ee\u9898\u94fe\u63a5 " + y_2.x("66946");

    /**
     * 页面统计相关
     */
    /**
     * onPageStart和onPageEnd调用的参数不一致
     */
    public static final String LOG_MESSAGE_1;

    /**
     * 表明不规范地使用了统计的接口
     */
    public static final String LOG_MESSAGE_2;

    /**
     * 发送策略相关日志信息
     */
    public static final String LOG_MESSAGE_3;

    /**
     * Blank final like the other LOG_MESSAGE fields: the static block must assign it exactly once,
     * or compilation fails.
     */
    public static final String LOG_MESSAGE_4;

    /**
     * Unlike LOG_MESSAGE_3, 4 and 6, this text separates its title from its detail with a vertical
     * bar.
     */
    public static final String LOG_MESSAGE_5;

    /**
     * Shares key "66976" with LOG_MESSAGE_3, 4 and 5, the four send-strategy texts.
     */
    public static final String LOG_MESSAGE_6;

    /**
     * The only text built on key "67322".
     */
    public static final String LOG_MESSAGE_7;

    static {
        // 其余链接查询，结果未使用
        y_2.x("66946");
        y_2.x("66946");
        y_2.x("66946");
        y_2.x("66948");
        y_2.x("66948");
        y_2.x("66948");
        y_2.x("66948");
        y_2.x("66948");
        y_2.x("66948");
        y_2.x("66951");
        y_2.x("66951");
        y_2.x("66951");
        y_2.x("66971");
        y_2.x("66971");
        y_2.x("66971");
        y_2.x("66975");
        y_2.x("66975");
        y_2.x("66975");
        y_2.x("66975");
        // The title and detail are split by a vertical bar, as in the EVENT_MESSAGE texts; the @
        // in the title stays literal text, because nothing here replaces it.
        LOG_MESSAGE_1 = "\u5bf9\u4e8e\u9875\u9762@\uff0conPageStart\u548conPageEnd\u8c03\u7528\u5bf9\u7684\u53c2\u6570\u4e0d\u4e00\u81f4\u3002|" +
                "\u5bf9\u4e8e\u540c\u4e00\u4e2a\u9875\u9762\uff0c\u8bf7\u5148\u8c03\u7528onPageStart\uff0c\u518d\u8c03\u7528onPageEnd\u3002\u8be6\u89c1\u94fe\u63a5 " + y_2.x("66975");
        y_2.x("66975");
        // Uses key "66975", as LOG_MESSAGE_1 does, and likewise keeps an @ marker in its title.
        LOG_MESSAGE_2 = "\u5bf9\u4e8e\u9875\u9762@\uff0c\u8bf7\u68c0\u67e5\u662f\u5426\u9057\u6f0fonPageStart\u63a5\u53e3\u8c03\u7528\u3002|" +
                "\u5bf9\u4e8e\u4efb\u610f\u4e00\u4e2a\u9875\u9762\uff0c\u5fc5\u987b\u4f9d\u5e8f\u6210\u5bf9\u8c03\u7528onPageStart\u4ee5" + "\u53caonPageEnd\uff0c\u4e0d\u80fd\u6709\u9057\u6f0f\u3002\u8be6\u89c1\u94fe\u63a5 " + y_2.x("66975");
        // Neither this text nor LOG_MESSAGE_6 has a vertical bar, so they have no separate detail
        // part.
        LOG_MESSAGE_3 = "\u5f53\u524d\u53d1\u9001\u7b56\u7565\u4e3a\uff1a\u542f\u52a8\u65f6\u53d1\u9001\u3002\u8be6\u89c1\u94fe\u63a5 " + y_2.x("66976");
        // Carries an @ marker in the middle of its text, which this class leaves in place.
        LOG_MESSAGE_4 = "\u5f53\u524d\u53d1\u9001\u7b56\u7565\u4e3a: \u95f4\u9694\u53d1\u9001\u3002\u95f4\u9694\u65f6\u95f4\u4e3a\uff1a@\u79d2\u3002\u8be6\u89c1\u94fe\u63a5 " + y_2.x("66976");
        // The leading literals are joined with +, and the compiler folds them into one constant
        // before the y_2.x result is appended at run time.
        LOG_MESSAGE_5 = "\u5f53\u524d\u53d1\u9001\u7b56\u7565\u4e3a: \u96c6\u6210\u6d4b\u8bd5\u3002\u4f46\u662fSDK\u672a\u5207" +
                "\u6362\u5230\u8c03\u8bd5\u6a21\u5f0f\uff0c\u6240\u4ee5\u540e\u53f0\u8bbe\u7f6e\u672a\u751f\u6548\u3002|\u5982\u60f3\u5207\u6362\u5230\u96c6\u6210\u6d4b\u8bd5\u53d1\u9001" +
                "\u7b56\u7565\uff0c\u8bf7\u8c03\u7528UMConfigure.setLogEnabled(true)\u5c06SDK\u5207\u6362\u5230\u8c03\u8bd5\u6a21\u5f0f\u3002\u8be6\u89c1\u94fe\u63a5 " + y_2.x("66976");
        // The shortest of the four send-strategy texts, ending with the same key as the three
        // before it.
        LOG_MESSAGE_6 = "\u5f53\u524d\u53d1\u9001\u7b56\u7565\u4e3a\uff1a\u96c6\u6210\u6d4b\u8bd5\u3002\u8be6\u89c1\u94fe\u63a5 " + y_2.x("66976");
        y_2.x("66978");
        y_2.x("66978");
        y_2.x("67310");
        y_2.x("67310");
        y_2.x("67310");
        y_2.x("67310");
        y_2.x("67310");
        y_2.x("67310");
        y_2.x("67310");
        y_2.x("67310");
        y_2.x("67310");
        y_2.x("67310");
        y_2.x("67310");
        y_2.x("67311");
        y_2.x("67311");
        y_2.x("67312");
        y_2.x("67312");
        y_2.x("67313");
        y_2.x("67316");
        y_2.x("67318");
        y_2.x("67318");
        y_2.x("67319");
        y_2.x("67319");
        y_2.x("67320");
        y_2.x("67320");
        y_2.x("67321");
        // The detail ends with a full-width colon before the appended string, while every other
        // text here ends with a space.
        LOG_MESSAGE_7 = "context\u53c2\u6570\u4e3a\u7a7a|context\u53c2\u6570\u4e0d\u80fd\u4e3a\u7a7a\uff0c\u8be6\u89c1\u95ee\u9898\u8fde\u63a5\uff1a" + y_2.x("67322");
        y_2.x("67340");
        y_2.x("67340");
        y_2.x("67340");
        y_2.x("67340");
        y_2.x("67340");
        y_2.x("67340");
        y_2.x("67340");
        y_2.x("67340");
        y_2.x("67340");
        y_2.x("67340");
        y_2.x("67341");
        y_2.x("67341");
        y_2.x("67341");
        y_2.x("67341");
        y_2.x("67341");
        y_2.x("67341");
        y_2.x("67342");
        y_2.x("67342");
        y_2.x("67342");
        y_2.x("67342");
        y_2.x("67342");
        y_2.x("67343");
        y_2.x("67343");
        y_2.x("67344");
        y_2.x("67344");
        y_2.x("67345");
        y_2.x("67345");
        y_2.x("67345");
        y_2.x("67345");
        y_2.x("67345");
        y_2.x("67346");
        y_2.x("67346");
    }

}
