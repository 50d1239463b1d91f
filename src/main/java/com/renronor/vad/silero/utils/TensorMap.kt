/*
 * Keeps ONNX tensors in insertion order and calls close on each held value when closed; within its
 * scope, infix to stores a tensor under the receiver key and returns that tensor for immediate
 * use.
 */
package com.renronor.vad.silero.utils

import ai.onnxruntime.OnnxTensorLike
import java.io.Closeable

internal class TensorMap<K, V : OnnxTensorLike>: LinkedHashMap<K, V>(), Closeable {

    override val size: Int
        get() = super.size

    override fun containsValue(value: V): Boolean {
        return super.containsValue(value)
    }


    infix fun K.to(tensor: V): V {
        put(this, tensor)
        return tensor
    }

    override val values: MutableCollection<V>
        get() = super.values

    override val keys: MutableSet<K>
        get() = super.keys

    override fun close() {
        values.forEach { it.close() }
    }

    override val entries: MutableSet<MutableMap.MutableEntry<K, V>>
        get() = super.entries

}
