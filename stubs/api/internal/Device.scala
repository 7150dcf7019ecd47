// Stand-in for the host gateway's API: the device traits that a driver's classes extend.
package api.internal

import api.sensors.Sensors.DataStream

trait DeviceConfigurator {
  def configure(cfgPath: String): Unit
  def configureRaw(cfg: String): Unit
}

trait DeviceController {
  /** The data streams that `init()` publishes; the host reads them. */
  var _dataStreams: Seq[DataStream] = Seq.empty
  def init(): Unit
  def start(): Unit
  def stop(): Unit
}
