// Stand-in for the session-recording SDK's third-party id kinds (pro.userx.server.model.request): the app sets none, so none is listed.
package pro.userx.server.model.request;

public enum ThirdPartyId {
}
