/*
 * One class that fills several roles and switches between them by mode. It starts background
 * initialization on a one-thread pool, builds a graph of cached providers, shows a toast for
 * failed Resource results, creates fetchers for raw resources, and opens and closes raw resource
 * streams. Every role shares the context field. Depending on mode, the constructors store either
 * the given context or its application context. The no-argument constructor sets mode 1 and leaves
 * context null, so createComponent throws until context is assigned.
 */
package com.zalranix.takewith;

import io.reactivex.functions.Consumer;
import android.content.Context;
import android.content.res.Resources;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import com.google.android.gms.common.internal.Preconditions;

public final class EmojiLoader implements LoaderFactory, ResourceOpener, ResultCallback9, Consumer {
    public Context context;

    public final int mode;

    public EmojiLoader() {
        mode = 1;
    }

    @Override
    public void onResult(DragDropPolicy lifecycler) {
        NamedThreadFactory threadFactory = new NamedThreadFactory("EmojiCompatInitializer");
        // With zero core threads and an unbounded queue, tasks run one at a time on a single
        // thread that ThreadPoolExecutor starts on demand; the thread ends after 15 idle seconds.
        final ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 15L,
                TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>(), threadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        // The TaskWorker is given the executor that runs it, together with this loader and the
        // callback argument.
        threadPoolExecutor.execute(new TaskWorker(this, lifecycler, threadPoolExecutor, 6));
    }

    public RuntimeComponent createComponent() {
        Context context = this.context;
        if (context == null) {
            // The only guard in createComponent: with a null context, no provider is built at all.
            throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
        }
        RuntimeComponent component = new RuntimeComponent();
        // Order matters here: contextProvider, schemaProvider, executorProvider and
        // backendProvider are read back from the component right after being set, so each must be
        // assigned before the factory that reads it is built.
        component.executorProvider = Providers.cached(ExecutorFactory.INSTANCE);
        ContextFactory contextFactory = new ContextFactory(context, 8);
        component.contextProvider = contextFactory;
        DerivedFactory derivedFactory = new DerivedFactory(contextFactory, 17);
        component.backendProvider = Providers.cached(new PairFactory(15, contextFactory, derivedFactory));
        ContextFactory contextProvider = component.contextProvider;
        component.schemaProvider = new SingleFactory(contextProvider, 1);
        CachedProvider nameProvider = Providers.cached(new SingleFactory(contextProvider, 0));
        SingleFactory schemaProvider = component.schemaProvider;
        // The one storeProvider instance fills several argument slots below, so the scheduler,
        // event, uploader and initializer factories all share a single cached store.
        CachedProvider storeProvider = Providers.cached(new DualFactory(19, schemaProvider, nameProvider));
        component.storeProvider = storeProvider;
        ConstantFactory clockFactory = new ConstantFactory(28);
        ContextFactory contextProvider2 = component.contextProvider;
        TripleFactory schedulerFactory = new TripleFactory(contextProvider2, storeProvider, clockFactory, 6);
        CachedProvider executorProvider = component.executorProvider;
        CachedProvider backendProvider = component.backendProvider;
        QuintFactory eventFactory = new QuintFactory(executorProvider, backendProvider, schedulerFactory, storeProvider, storeProvider, 1);
        CompositeFactory uploaderFactory = new CompositeFactory(contextProvider2, backendProvider, storeProvider, schedulerFactory, executorProvider, storeProvider, storeProvider);
        PopupMenuBuilder initializerFactory = new PopupMenuBuilder(executorProvider, storeProvider, schedulerFactory, storeProvider, 13);
        // runtimeProvider sits at the top of the graph, combining the event, uploader and
        // initializer factories built just above.
        component.runtimeProvider = Providers.cached(new TripleFactory(eventFactory, uploaderFactory, initializerFactory, 12));
        return component;
    }

    @Override
    public void accept(Object obj) {
        Resource resource = (Resource) obj;
        Intrinsics.checkParameterNotNull(resource, "result");
        // Only results whose status is not SUCCESS show a short toast with the resource's message;
        // successful results produce no output.
        if (resource.status != ResultStatus.SUCCESS) {
            Toast.makeText(context, resource.getMessageOrEmpty(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public Fetcher createFetcher(PopupMenuBuilder callFactory) {
        // Mode picks the fetcher: 2 gives a ResourceLoader that receives this object, 4 gives a
        // ContextLoader, and every other mode gives a ResourceLoader backed by a loader that
        // callFactory builds for Integer keys and InputStream data.
        switch (mode) {
            case 2:
                return new ResourceLoader(context, this);
            case 4:
                return new ContextLoader(context, 2);
            default:
                return new ResourceLoader(context, callFactory.build(Integer.class, InputStream.class));
        }
    }

    @Override
    public Class getDataClass() {
        return InputStream.class;
    }

    @Override
    public void closeData(Object obj) throws IOException {
        ((InputStream) obj).close();
    }

    @Override
    public Object loadResource(Resources resources, int i, Resources.Theme theme) {
        // Opens raw resource i as a stream; an unknown id makes Resources throw
        // Resources.NotFoundException.
        return resources.openRawResource(i);
    }

    /**
     * Stores the context exactly as given, without switching to its application context.
     */
    public EmojiLoader(Context context, int i, boolean direct) {
        mode = i;
        this.context = context;
    }

    public EmojiLoader(Context context, int i) {
        // Mode 7 null-checks both the context and its application context through Preconditions;
        // mode 3 and every other mode take the application context directly, so a null context
        // throws NullPointerException there.
        mode = i;
        switch (i) {
            case 3:
                this.context = context.getApplicationContext();
                return;
            case 7: {
                Preconditions.checkNotNull(context);
                Context applicationContext = context.getApplicationContext();
                Preconditions.checkNotNull(applicationContext);
                this.context = applicationContext;
                return;
            }
            default:
                this.context = context.getApplicationContext();
                return;
        }
    }
}
