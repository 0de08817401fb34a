/*
 * A deferred action that, when invoked, builds a contract around a lazily obtained Decoder and a
 * DecoderCallback. It stores that contract on the owner's PopupMenuBuilder, then passes the
 * contract's input to the builder's result launcher when one is set. kind 0 builds a ContractType
 * with callback mode 1; every other kind builds a ContractType2 with callback mode 0.
 */
package com.zalranix.takewith;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

public final class DecoderSetupAction implements Function0 {
  public final DataChangeListener decoderSource;

  public final ViewModelLazy owner;

  // Selects which contract is set up when invoked.
  public final int kind;

  public DecoderSetupAction(ViewModelLazy owner, DataChangeListener decoderSource, int kind) {
    this.kind = kind;
    this.owner = owner;
    this.decoderSource = decoderSource;
  }

  @Override
  public final Object invoke() {
    switch (this.kind) {
      case 0: {
        ViewModelLazy builder = this.owner;
        DataChangeListener decoderSource = this.decoderSource;
        PopupMenuBuilder menuBuilder = (PopupMenuBuilder) builder.builder;
        DecoderCallback entryBuilder = new DecoderCallback(builder, decoderSource, 1);
        // The Decoder comes from the builder's Kotlin Lazy, so it is created on the first invoke
        // and reused after that.
        Decoder decoder = (Decoder) ((Lazy) menuBuilder.lazyCopier).getValue();
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        ContractType result = new ContractType();
        result.decoder = decoder;
        result.callback = entryBuilder;
        // The contract is stored before launching, so it is already in place when the launcher
        // runs.
        menuBuilder.contractType = result;
        Function1 launcher = (Function1) menuBuilder.resultLauncher;
        if (launcher != null) launcher.invoke(result.getInput());
        // Function0 must return a value, so Unit is returned.
        return Unit.INSTANCE;
      }
      default: {
        ViewModelLazy builder = this.owner;
        DataChangeListener decoderSource = this.decoderSource;
        PopupMenuBuilder menuBuilder = (PopupMenuBuilder) builder.builder;
        DecoderCallback entryBuilder = new DecoderCallback(builder, decoderSource, 0);
        Decoder decoder = (Decoder) ((Lazy) menuBuilder.lazyCopier).getValue();
        ContractType2 result = new ContractType2(decoder, entryBuilder);
        menuBuilder.contractType = result;
        Function1 launcher = (Function1) menuBuilder.resultLauncher;
        if (launcher != null) launcher.invoke(result.getInput());
        return Unit.INSTANCE;
      }
    }
  }
}
