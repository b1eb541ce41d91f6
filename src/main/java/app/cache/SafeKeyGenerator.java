package app.cache;

import java.security.MessageDigest;

import agent.AgentLog;

import util.LruCache;
import util.Util;

import pool.Builders.StateBuilder;
import pool.FactoryPools;
import pool.FactoryPools.Pool;
import pool.FactoryPools.Poolable;

import load.Key;

public final class SafeKeyGenerator {
    public final LruCache<Key, String> keyCache = new LruCache<>(1000);
    public final Pool digestPool = FactoryPools.threadSafe(10, new DigestFactory());

    public final String getSafeKey(Key key) {
        String safeKey;
        synchronized (keyCache) {
            safeKey = (String) keyCache.get(key);
        }
        if (safeKey == null) {
            Object obj = digestPool.acquire();
            AgentLog.check(obj);
            DigestHolder holder = (DigestHolder) obj;
            try {
                key.update(holder.digest);
                byte[] bytes = holder.digest.digest();
                char[] resultBuffer = Util.resultBuffer;
                // Hex-encode the digest into the shared buffer.
                synchronized (resultBuffer) {
                    for (int i = 0; i < bytes.length; i++) {
                        int b = bytes[i] & 255;
                        int i2 = i * 2;
                        char c = Util.digits[b >>> 4];
                        resultBuffer[i2] = c;
                        resultBuffer[i2 + 1] = Util.digits[b & 15];
                    }
                    safeKey = new String(resultBuffer);
                }
            } finally {
                digestPool.release(holder);
            }
        }
        synchronized (keyCache) {
            keyCache.put(key, safeKey);
        }
        return safeKey;
    }

    public static final class DigestHolder implements Poolable {
        public final MessageDigest digest;
        public final StateBuilder builder = new StateBuilder();

        public DigestHolder(MessageDigest digest) {
            this.digest = digest;
        }

        @Override
        public final StateBuilder getBuilder() {
            return this.builder;
        }
    }
}
