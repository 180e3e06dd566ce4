// Stand-in for DataFixerUpper's PrimitiveCodec: only the members this project needs.
package com.mojang.serialization.codecs;

import com.mojang.serialization.Codec;

public interface PrimitiveCodec<A> extends Codec<A> {
}
