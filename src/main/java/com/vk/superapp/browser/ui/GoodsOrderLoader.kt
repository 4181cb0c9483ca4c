/*
 * Loads one goods order through the goodsOrders.getOrder API method and maps the parsed response
 * into a PingWebGoodsOrder with GoodsOrderPingMapper.
 */
package com.vk.superapp.browser.ui

import com.vk.auth.AuthRequestUtils
import com.vk.superapp.api.generated.InternalApiMethodCall
import io.reactivex.rxjava3.core.Single
import superapp.SuperappBridgeRegistry

internal class GoodsOrderLoader(
    private val orderId: Int
) : (Int?) -> Single<PingWebGoodsOrder> {

    override fun invoke(testMode: Int?): Single<PingWebGoodsOrder> {
        // Requires the goods orders API bridge to be set up
        SuperappBridgeRegistry.getSuperappApi().goodsOrders
        // OrderParserLambda.parse turns the raw response into the order data.
        val call = InternalApiMethodCall("goodsOrders.getOrder", OrderParserLambda::parse)
        call.addParam("order_id", orderId, 0)
        // One mapper is made for each call, bound to the same orderId as the request.
        val mapper = GoodsOrderPingMapper(orderId)
        return AuthRequestUtils.toWebApiRequest(call)
            .toUiSingle()
            .map { mapper(it) }
    }
}
