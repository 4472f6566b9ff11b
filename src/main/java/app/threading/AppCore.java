/*
 * of() lazily creates and hands out one shared AppCore, locking on the class. Each construction
 * also builds a MainHandlerProvider, whose constructor creates a four-thread pool.
 */
package app.threading;

import com.bumptech.glide.e;

public final class AppCore extends e {
    public final MainHandlerProvider handlerProvider;

    public AppCore() {
        super(0);
        this.handlerProvider = new MainHandlerProvider();
    }

    public static AppCore of() {
        if (instance == null) {
            synchronized (AppCore.class) {
                if (instance == null) { instance = new AppCore(); } // 双重检查：instance 为 volatile，避免其他线程看到未构造完成的对象
            }
        }
        return instance;
    }
    public volatile static AppCore instance;
}
