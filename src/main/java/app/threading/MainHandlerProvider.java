package app.threading;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.e;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.Executors;

// handler 使用 volatile 保证多线程读取时的可见性；lock 用作同步锁对象。
public final class MainHandlerProvider extends e {
    public volatile Handler handler;
    public final Object lock = new Object(); // 用于 synchronized 锁

    // 构造函数
    public MainHandlerProvider() {
        super(0);
        Executors.newFixedThreadPool(4, new RingConfirmListener()); // 用自定义的 ThreadFactory（RingConfirmListener）创建 4 个线程的线程池，未保存引用
    }


    //创建Handler
    public static Handler createHandler(Looper looper) {
        // HandlerApi28 is used only from API 28 up, where async handlers need no reflection.
        if (Build.VERSION.SDK_INT >= 28) {
            return HandlerApi28.createAsync(looper);// API 28 及以上直接创建
        } else {
            // Below API 28 the async constructor is reached by reflection, since it is not public
            // there.
            try {
                // 构建 Handler(Looper, Handler.Callback, boolean) 参数类型列表，通过反射拿到构造器
                // async = true：该 Handler 发送的 Message 都标记为异步消息
                Constructor<Handler> constructor = Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, boolean.class);
                return constructor.newInstance(looper, null, true);// 实例化Handler：looper 为传入的消息循环，callback=null
            } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                // The fallback handler is not async, so its messages stay subject to sync
                // barriers; both catch branches return the same fallback.
                return new Handler(looper);// 无权限、构造方法不存在等，提供兜底普通 Handler
            } catch (InvocationTargetException e) {
                return new Handler(looper);// 构造函数本身抛出异常时，提供兜底普通 Handler
            }
        }
    }
}
