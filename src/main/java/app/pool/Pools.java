/*
 * Builds androidx Pools.Pool objects wrapped in FactoryPool, which makes a new instance from a
 * Factory when the inner pool is empty and runs a Resetter on each release. Poolable objects carry
 * a Releasable flag that FactoryPool sets on release and clears on acquire, so their own code can
 * call throwIfReleased to catch use after return. createListPool supplies an ArrayList factory and
 * a resetter that clears each list; createPool uses the no-op resetter, which leaves state as it
 * is.
 */
package app.pool;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers that wrap an androidx.core.util.Pools.Pool pool in FactoryPool, so taking from the pool falls back to the
 * factory instead of returning null.
 */
public final class Pools {
	/**
	 * One instance serves every type: getNoOpResetter's unchecked cast works for any T because
	 * reset never touches its argument.
	 */
	public static final Resetter<Object> noOpResetter = new Resetter<Object>() {
		@Override
		public void reset(Object o){}
	};
	
	public static <T extends Poolable> androidx.core.util.Pools.Pool<T> createPool(androidx.core.util.Pools.Pool<T> pool, Factory<T> factory){
		return createPoolWithResetter(pool,factory,Pools.<T>getNoOpResetter());
	}
	
	public static <T> androidx.core.util.Pools.Pool<T> createPoolWithResetter(androidx.core.util.Pools.Pool<T> pool,Factory<T> factory,Resetter<T> resetter){
		return new FactoryPool<>(pool,factory,resetter);
	}
	
	
	 @SuppressWarnings("unchecked")
    public static <T> Resetter<T> getNoOpResetter() {
        return (Resetter<T>) noOpResetter;
    }

	/**
	 * SynchronizedPool stores up to maxPoolSize instances; a release beyond that returns false and
	 * the instance is not kept.
	 */
	public static <T extends Poolable> androidx.core.util.Pools.Pool<T> createPoolOfSize(int maxPoolSize, Factory<T> factory) {
		return createPool(new androidx.core.util.Pools.SynchronizedPool<T>(maxPoolSize), factory);
	}
	
	public static <T> androidx.core.util.Pools.Pool<List<T>> createDefaultListPool(){
		// Keeps up to 20 idle lists.
		return createListPool(20);
	}
	
	public static <T> androidx.core.util.Pools.Pool<List<T>> createListPool(int poolSize){
		 Factory<List<T>> factory =
                new Factory<List<T>>() {
                    @Override
                    public List<T> create() {
                        return new ArrayList<>();
                    }
                };
        Resetter<List<T>> resetter =
                new Resetter<List<T>>() {
                    @Override
                    public void reset(List<T> object) {
                        // Clearing on release means every list handed out by acquire starts empty.
                        object.clear();
                    }
                };
        return createPoolWithResetter(new androidx.core.util.Pools.SynchronizedPool<List<T>>(poolSize),factory, resetter);
	}
	
	
	
	public static final class FactoryPool<T> implements androidx.core.util.Pools.Pool<T>{
		public final androidx.core.util.Pools.Pool<T> pool;
        public final Factory<T> factory;
        public final Resetter<T> resetter;
		
		public FactoryPool(androidx.core.util.Pools.Pool<T> pool, Factory<T> factory, Resetter<T> resetter){
			this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
		}
		
		// Resets the instance and releases it back into the wrapped pool
		@Override
		public boolean release(T instance){
			// The flag is set and the reset runs before the pool is asked to store the instance,
			// so both happen even when a full pool then rejects it.
			if (instance instanceof Poolable) {
                ((Poolable) instance).getReleasable().setReleased(true);
            }
            resetter.reset(instance);
            return pool.release(instance);
		}
		
		
		// Takes an instance from the wrapped pool, creating one when it is empty
		@Override
        public T acquire() {
            // The wrapped pool returns null when it holds nothing, and the factory covers that
            // case.
            T result = pool.acquire();
            if (result == null) {
                result = factory.create();
                // Logs only when verbose logging is enabled for the FactoryPools tag.
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }
            // Both reused and newly created Poolable instances leave here marked as not released.
            if (result instanceof Poolable) {
                ((Poolable) result).getReleasable().setReleased(false);
            }
            return result;
        }
	}
	
	public interface Poolable{
		Releasable getReleasable();
	}
	
	public interface Resetter<T>{
		void reset(T obj);
	}
	
	public interface Factory<T>{
		T create();
	}
}
