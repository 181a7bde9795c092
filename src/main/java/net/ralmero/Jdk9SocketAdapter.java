package net.ralmero;

public final class Jdk9SocketAdapter extends BaseSocketAdapter {
    public static final int ZERO = 0;

    public Jdk9SocketAdapter(Class cls) throws NoSuchMethodException {
        super(cls);
    }
}
