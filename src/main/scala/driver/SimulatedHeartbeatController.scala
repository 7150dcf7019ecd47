/*
 * Simulates a heart-rate sensor. init registers one bpm datastream whose observation callback
 * draws a value from a configured discrete distribution and stamps it with the current time, while
 * start and stop do nothing.
 */
package driver

import java.net.URI

import api.internal.DeviceController
import api.sensors.Sensors._
import org.json4s.string2JsonInput
import org.json4s.jackson.JsonMethods.parse

import scala.collection.immutable.ListMap

class SimulatedHeartbeatController(val configurator: SimulatedHeartbeatConfigurator) extends DeviceController {
  override def start(): Unit = {}

  override def init(): Unit = {
    _dataStreams = Seq[DataStream](
      DataStream(
        "heartbeat",
        "dummy heartbeat datastream",
        UnitOfMeasurement(
          "BeatPerMinute",
          "bpm",
          new URI("")
        ),
        ObservationTypes.OM_CountObservation,
        new ObservedProperty(
          "heartbeat",
          new URI(""),
          "dummy heartbeat property"
        ),
        doObservation
      )
    )

  }
  override def stop(): Unit = {}

  /**
   * Lazy, so config is read at the first draw. Without config, every draw returns "42", because
   * nextFloat stays below 1.0.
   */
  lazy private val distrib: ListMap[String, String] = configurator.config match {
    case Some(cfg) => cfg.multinomial
    case _ => ListMap("1.0" -> "42")
  }

  // picks the first key (cumulative probability) not below a uniform random draw
  val sample = () => {
    val r = util.Random.nextFloat()
    // Keys must ascend in insertion order: with keys "0.3" and "1.0" and r=0.5, "0.3" is dropped
    // and the value under "1.0" is returned. If every key is below r, the last key is used.
    distrib(distrib.keys.dropWhile(_.toFloat < r).headOption.getOrElse(distrib.keys.last))
  }

  val dummyFeature = FeatureOfInterest(
    "",
    "",
    feature = parse("{}")
  )

  val doObservation = (ds: DataStream) => {
    Observation(
      System.currentTimeMillis(),
      System.currentTimeMillis(),
      sample(),
      dummyFeature,
      ds
    )
  }
}
