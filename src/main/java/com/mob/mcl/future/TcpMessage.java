package com.mob.mcl.future;

/**
 * A message of the push channel's TCP link, as ResponseFuture hands it back.
 */
public class TcpMessage {
}
