package com.iflytek.ys.core.request.pbinterfaces;

/**
 * Makes the objects of one kind of protobuf request: a new, empty base request, and a new request
 * to put the base and the param in.
 */
public interface IPBAbility<BASE, PARAM> {

	BASE newPbBaseRequest();

	IPBRequest<BASE, PARAM> newPBRequest();
}
