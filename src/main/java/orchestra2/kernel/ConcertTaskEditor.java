package orchestra2.kernel;

/**
 * What ConcertTreeAble.edit returns.
 */
public interface ConcertTaskEditor{
}
