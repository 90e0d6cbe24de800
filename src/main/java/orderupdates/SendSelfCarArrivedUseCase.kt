package orderupdates

/** Tells the restaurant that the guest waits in the car; the current order screen only holds it. */
class SendSelfCarArrivedUseCase
